/*
 * Drives a searchable list of company names. The constructor binds an adapter and asks
 * ListPreloader to load the names, onSuccess fills the list, the watcher from textChange narrows
 * it as text is typed, and a tap returns the chosen name to the calling activity. Filtering edits
 * the very list the adapter was built on and then notifies it, so that list object must never be
 * replaced.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.gardevel.beichoo_android.adapter.IgnoreCompanyAdapter;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.IgnoreCompanyBinding;
import com.gardevel.beichoo_android.request.ListPreloader;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IgnoreCompanyPresenter implements RequestCallback2{
    private IgnoreCompanyAdapter adapter;
    private List<String> companies;
    // every loaded name; companies holds those the search text lets through
    private List<String> allCompanies = new ArrayList<String>();
    private ListPreloader request;
    private IgnoreCompanyBinding binding;
    private BaseActivity activity;

    public IgnoreCompanyPresenter( BaseActivity activity, IgnoreCompanyBinding binding){
        this.activity=activity;
        this.binding=binding;
        companies=new ArrayList<String>();
        request=new ListPreloader(activity,this);
        adapter=new IgnoreCompanyAdapter(companies,activity);
        this.binding.companyList.setAdapter(adapter);
        this.binding.companyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter, so it is the name at that position in the
                // filtered list, not in allCompanies.
                String item = (String) parent.getAdapter().getItem(position);
                Intent intent=new Intent();
                intent.putExtra("addIgnoreCompany",item);
                // Returns the name under the key addIgnoreCompany with result code 16, then closes
                // the screen.
                IgnoreCompanyPresenter.this.activity.setResult(16,intent);
                IgnoreCompanyPresenter.this.activity.finish();
            }
        });
        // Loading starts as soon as the presenter is built; the list stays empty until onSuccess
        // runs.
        request.startRequest("屏蔽公司");
    }

    public TextWatcher textChange(){
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // the names containing the typed text; an empty text lists them all
                companies.clear();
                for (String name : allCompanies) {
                    // contains is case-sensitive: with Alpha and Beta loaded, typing ph keeps only
                    // Alpha, while al keeps neither.
                    if (name.contains(s)) {
                        companies.add(name);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        };
    }

    public void clean(View view){
         // If the textChange watcher is attached to searchText, clearing the text runs
         // afterTextChanged with an empty string, which restores the full list.
         binding.searchText.setText("");
    }

    @Override
    public void onSuccess(String tag, Object obj) {
        companies.clear();
        allCompanies.clear();
        // The result is cast unchecked to a collection of strings, and the shown list is reset to
        // every name whatever the search box holds.
        allCompanies.addAll((Collection<String>)obj);
        companies.addAll(allCompanies);
        adapter.notifyDataSetChanged();
    }

    /**
     * A failed load leaves both lists as they were and shows nothing.
     */
    @Override
    public void onFailure(String tag, Object obj) {

    }
}
