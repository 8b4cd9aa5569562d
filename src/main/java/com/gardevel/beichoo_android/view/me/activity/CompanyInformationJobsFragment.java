/*
 * Builds the company jobs page by taking the "channel" and "owner" strings from the fragment
 * arguments. It inflates and binds the jobs layout and passes both strings with the binding to a
 * CompanyJobListViewModel, which the layout reads as its bound variable.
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
import com.gardevel.beichoo_android.binding.CompanyInformationJobsBinding;
import com.gardevel.beichoo_android.viewmodel.CompanyJobListViewModel;

public class CompanyInformationJobsFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments bundle is dereferenced directly, so the fragment must always be given one
        // before it is shown.
        Bundle bundle = getArguments();
        String channel = bundle.getString("channel");
        String owner = bundle.getString("owner");
        View view = View.inflate(getActivity(), R.layout.fragment_company_information_jobs, null);
        CompanyInformationJobsBinding binding = DataBindingUtil.bind(view);
        CompanyJobListViewModel companyInformationJobs = new CompanyJobListViewModel(getContext(), binding,channel,owner);
        binding.setCompanyInformationJobs(companyInformationJobs);
        return view;
    }
}
