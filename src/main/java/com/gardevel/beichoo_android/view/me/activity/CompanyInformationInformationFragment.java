/*
 * Builds the company description page by reading the "environment" image list and the "channel"
 * and "introduce" strings from the fragment arguments. It inflates and binds the description
 * layout, then hands the binding and those values to a CompanyImageGridPresenter, which the layout
 * reads as its bound variable.
 */
package com.gardevel.beichoo_android.view.me.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseFragment;
import com.gardevel.beichoo_android.binding.CompanyDescBinding;
import com.gardevel.beichoo_android.viewmodel.CompanyImageGridPresenter;

import java.util.ArrayList;

public class CompanyInformationInformationFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments bundle.
        Bundle bundle = getArguments();
        ArrayList environment = bundle.getParcelableArrayList("environment");
        String channel = bundle.getString("channel");
        String introduce = bundle.getString("introduce");
        // The view is inflated with a null parent and returned as it is, so the framework attaches
        // it to the container; the inflater and container parameters go unused.
        View view = View.inflate(getActivity(), R.layout.fragment_company_information_information, null);
        CompanyDescBinding binding = DataBindingUtil.bind(view);
        CompanyImageGridPresenter companyInformationInformation = new CompanyImageGridPresenter(getContext(), binding,introduce,channel, environment);
        binding.setCompanyInformationInformation(companyInformationInformation);
        return view;
    }
}
