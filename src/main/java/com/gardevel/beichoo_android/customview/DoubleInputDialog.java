package com.gardevel.beichoo_android.customview;

import android.app.Dialog;
import android.content.Context;
import android.databinding.Observable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.viewmodel.dialog.DoubleInputDialogModel;

/**
 * A dialog with two labelled inputs, kept in step with its {@link DoubleInputDialogModel}: the
 * title and each row's key, hint, value and input type show here, and what is typed goes back
 * into fEtValue / sEtValue. The buttons call the model's dialogDismiss and submit.
 */
public class DoubleInputDialog extends Dialog {
    private final DoubleInputDialogModel model;
    private final TextView titleText;
    private final TextView firstKey;
    private final EditText firstEdit;
    private final TextView secondKey;
    private final EditText secondEdit;
    // Set while the views are filled from the model, so the text watchers do not write back
    private boolean filling;

    public DoubleInputDialog(Context context, int theme, DoubleInputDialogModel model) {
        super(context, theme);
        this.model = model;
        setContentView(R.layout.dialog_double_input);
        titleText = (TextView) findViewById(R.id.dialog_double_title);
        firstKey = (TextView) findViewById(R.id.dialog_double_first_key);
        firstEdit = (EditText) findViewById(R.id.dialog_double_first_value);
        secondKey = (TextView) findViewById(R.id.dialog_double_second_key);
        secondEdit = (EditText) findViewById(R.id.dialog_double_second_value);
        findViewById(R.id.dialog_double_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoubleInputDialog.this.model.dialogDismiss(v);
            }
        });
        findViewById(R.id.dialog_double_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoubleInputDialog.this.model.submit(v);
            }
        });
        firstEdit.addTextChangedListener(new Watcher(true));
        secondEdit.addTextChangedListener(new Watcher(false));
        model.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                fill();
            }
        });
        fill();
    }

    private void fill() {
        filling = true;
        titleText.setText(model.getTitle());
        firstKey.setText(model.getFTvKey());
        firstEdit.setHint(model.getFHintValue());
        setInputType(firstEdit, model.getFInputType());
        EditDialog.setText(firstEdit, model.getFEtValue());
        secondKey.setText(model.getSTvKey());
        secondEdit.setHint(model.getSHintValue());
        setInputType(secondEdit, model.getSInputType());
        EditDialog.setText(secondEdit, model.getSEtValue());
        filling = false;
    }

    private static void setInputType(EditText edit, int type) {
        int inputType = EditDialog.textInputType(type);
        if (edit.getInputType() != inputType) {
            edit.setInputType(inputType);
        }
    }

    @Override
    public void show() {
        fill();
        super.show();
    }

    public String getFirstTxt() {
        return firstEdit.getText().toString();
    }

    public String getSecondTxt() {
        return secondEdit.getText().toString();
    }

    private class Watcher implements TextWatcher {
        private final boolean first;

        Watcher(boolean first) {
            this.first = first;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (filling) {
                return;
            }
            if (first) {
                model.setFEtValue(s.toString());
            } else {
                model.setSEtValue(s.toString());
            }
        }
    }
}
