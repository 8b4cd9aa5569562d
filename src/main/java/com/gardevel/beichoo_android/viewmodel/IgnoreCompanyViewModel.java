/*
 * Keeps the list of shielded company names behind an ignore-company screen. The constructor fires
 * a ShieldedCompanyApi request whose callbacks append to that list, and the adapter renders the
 * same list. Additions and deletions mutate the list in place, then refresh the adapter and
 * recompute the bindable hasIgnoreCompany flag so the layout can switch between the list and its
 * empty state.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;

import com.gardevel.beichoo_android.adapter.IgnoreCompanyAdapter2;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.IgnoreCompanyBinding2;
import com.gardevel.beichoo_android.request.ShieldedCompanyApi;
import com.gardevel.beichoo_android.view.me.activity.AddIgnoreCompanyActivity;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IgnoreCompanyViewModel extends BaseObservable implements
        IgnoreCompanyAdapter2.OnDeleteClickListener, RequestCallback2 {

    private BaseActivity activity;
    private ShieldedCompanyApi api;

    private IgnoreCompanyBinding2 binding;
    private List<String> companyNames;
    public IgnoreCompanyAdapter2 adapter;

    private boolean hasIgnoreCompany;

    @Bindable
    public boolean isHasIgnoreCompany() {
        return hasIgnoreCompany;
    }

    public void setHasIgnoreCompany(boolean hasIgnoreCompany) {
        this.hasIgnoreCompany = hasIgnoreCompany;
        notifyPropertyChanged(70);
    }

    /**
     * Order matters: the list must exist before the adapter is handed it, and before request() can
     * call back into onSuccess.
     */
    public IgnoreCompanyViewModel(BaseActivity activity, IgnoreCompanyBinding2 binding) {
        this.activity = activity;
        this.binding = binding;
        companyNames = new ArrayList<>();
        api = new ShieldedCompanyApi(this.activity, this);
        // The adapter holds this same list object, so the add and remove calls below are what it
        // shows after notifyDataSetChanged.
        adapter = new IgnoreCompanyAdapter2(this.activity, companyNames,
                this);
        api.request();
    }

    /**
     * The flag is true only for a non-empty list; for example, deleting the last row drops it to
     * false.
     */
    private void updateHasIgnoreCompany() {
        if (companyNames != null && companyNames.size() > 0)
            hasIgnoreCompany = true;
        else
            hasIgnoreCompany = false;
        notifyPropertyChanged(70);
    }

    public void addIgnoreCompany(String company) {
        companyNames.add(company);
        adapter.notifyDataSetChanged();
        updateHasIgnoreCompany();
    }

    public void toAddIgnoreCompany(View view) {
        Intent intent = new Intent(activity, AddIgnoreCompanyActivity.class);
        activity.startActivityForResult(intent, 16);
    }

    @Override
    public void onSuccess(String type, Object data) {
        // The payload is cast to a collection of strings and appended, so existing entries stay.
        companyNames.addAll((Collection<String>) data);
        adapter.notifyDataSetChanged();
        updateHasIgnoreCompany();
    }

    @Override
    public void onFailure(String type, Object data) {
        // The list is left as it was; recomputing still pushes the current flag to the binding so
        // the empty state can show.
        updateHasIgnoreCompany();
    }

    @Override
    public void onDeleteClick(View v, int position) {
        companyNames.remove(position);
        adapter.notifyDataSetChanged();
        updateHasIgnoreCompany();
    }

}
