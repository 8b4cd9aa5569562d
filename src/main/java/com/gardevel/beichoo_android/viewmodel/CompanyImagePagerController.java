/*
 * Shows a list of company images as full-screen pages in binding.imagePager, with one
 * layout_company_img_info view inflated per image, and opens on the given position. The
 * constructor stores the activity, list and inflater before calling setupPager, because the
 * adapter's instantiateItem uses the inflater and images when it builds each page. setCurrentItem
 * runs after the adapter is set, so the pager already has pages to jump to.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.CompanyImageBinding;
import com.gardevel.beichoo_android.binding.LayoutCompanyImgInfoBinding;
import com.gardevel.beichoo_android.dataModel.down.CompanyInformationImgBean;

import java.util.ArrayList;

public class CompanyImagePagerController
{
    private ArrayList<CompanyInformationImgBean> images;
    private BaseActivity activity;
    private CompanyImageBinding binding;
    private int position;
    private LayoutInflater inflater;

    public CompanyImagePagerController(BaseActivity activity, CompanyImageBinding binding, int position,
                                       ArrayList<CompanyInformationImgBean> images)
    {
        this.activity = activity;
        this.position = position;
        this.binding = binding;
        this.images = images;
        inflater = LayoutInflater.from(this.activity);
        setupPager();
        this.binding.imagePager.setCurrentItem(position);
    }

    private void setupPager()
    {
        binding.imagePager.setAdapter(new PagerAdapter()
        {
            @Override
            public int getCount()
            {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object)
            {
                // instantiateItem returns the root view itself as the page key, so an identity
                // check is enough to match a view to its page.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position)
            {
                LayoutCompanyImgInfoBinding imageBinding = DataBindingUtil.inflate(inflater,
                        R.layout.layout_company_img_info, container, false);
                imageBinding.setImgInfo(images.get(position));
                // Tapping an image closes the viewer.
                imageBinding.getRoot().setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        activity.finish();
                    }
                });
                // Under the PagerAdapter contract, instantiateItem must add the page view to the
                // container itself. destroyItem removes that same view when the page is discarded.
                container.addView(imageBinding.getRoot());
                return imageBinding.getRoot();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object)
            {
                container.removeView((View) object);
            }

        });
    }
}
