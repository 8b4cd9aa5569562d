/*
 * Renders a company's HTML description into binding.introduceText and, only when the source is
 * "beichoo_app", lays out the given images in a two-column RecyclerView grid. The constructor sets
 * every field and applies the description, then calls setupImageGrid, which reads showImages and
 * images, so those must be assigned first. The presenter is also the grid adapter's click
 * listener: onClick opens CompanyInformationImgInfoActivity with the tapped position and the whole
 * image list.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.support.v7.widget.GridLayoutManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.gardevel.beichoo_android.adapter.CompanyImageAdapter;
import com.gardevel.beichoo_android.binding.CompanyDescBinding;
import com.gardevel.beichoo_android.dataModel.down.CompanyInformationImgBean;
import com.gardevel.beichoo_android.view.me.activity.CompanyInformationImgInfoActivity;

import java.util.ArrayList;

public class CompanyImageGridPresenter extends BaseObservable implements
        CompanyImageAdapter.OnImageClickListener
{
    private String description;
    private ArrayList<CompanyInformationImgBean> images;
    private Context context;
    private CompanyDescBinding binding;
    private boolean showImages;

    public CompanyImageGridPresenter(Context context, CompanyDescBinding binding,
                                     String description, String source, ArrayList<CompanyInformationImgBean> images)
    {
        this.context = context;
        this.binding = binding;
        this.description = description;
        // Any other source, including null, leaves images null and hides the grid, so the list
        // passed in is kept only for the beichoo_app source.
        if (source != null && source.equals("beichoo_app"))
        {
            showImages = true;
            this.images = images;
        } else
        {
            showImages = false;
        }

        // A null or empty description hides both the text view and binding.introduceLabel.
        if (!TextUtils.isEmpty(this.description))
        {
            // Html.fromHtml turns markup in the description into styled text before it is shown.
            Spanned descSpan = Html.fromHtml(this.description);
            this.binding.introduceText.setText(descSpan);
        } else
        {
            this.binding.introduceText.setVisibility(View.GONE);
            this.binding.introduceLabel.setVisibility(View.GONE);
        }

        setupImageGrid();
    }


    private void setupImageGrid()
    {
        if (showImages)
        {
            CompanyImageAdapter adapter = new CompanyImageAdapter(context, images, this);
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            // With an odd image count, the first image spans both columns.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
            {
                @Override
                public int getSpanSize(int position)
                {
                    // Example: five images give spans 2,1,1,1,1, so the rows hold 1, 2 and 2
                    // items. Four images give span 1 each, two per row. images.size() is read on
                    // every call, so the check follows the list's current size.
                    if (position == 0 && images.size() % 2 != 0)
                    {
                        return 2;
                    } else
                    {
                        return 1;
                    }
                }
            });
            binding.environmentList.setLayoutManager(gridLayoutManager);
            binding.environmentList.setAdapter(adapter);
        } else
        {
            binding.environmentList.setVisibility(View.GONE);
        }


    }

    /**
     * Sending the full list together with the position lets the viewer open at the tapped image
     * and page through the others. The list travels as a Parcelable extra, so
     * CompanyInformationImgBean must be Parcelable.
     */
    @Override
    public void onClick(View view, int position)
    {
        Intent intent = new Intent(context, CompanyInformationImgInfoActivity.class);
        intent.putExtra("position", position);
        intent.putParcelableArrayListExtra("imgs", images);
        context.startActivity(intent);
    }
}
