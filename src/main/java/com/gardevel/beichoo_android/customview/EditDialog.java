package com.gardevel.beichoo_android.customview;

import android.app.Dialog;
import android.content.Context;
import android.databinding.Observable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.viewmodel.dialog.InputDialogModel;

/**
 * A dialog with one labelled input, kept in step with its {@link InputDialogModel}: the model's
 * title, key, hint, value, input type and edit visibility show here, and what is typed goes back
 * into the model's etValue. With the input hidden (editAble not VISIBLE) the value shows as
 * read-only text. The buttons call the model's dialogDismiss and submit.
 */
public class EditDialog extends Dialog {
    private final InputDialogModel model;
    private final TextView titleText;
    private final TextView keyText;
    private final EditText valueEdit;
    private final TextView valueText;
    // Set while the views are filled from the model, so the text watcher does not write back
    private boolean filling;

    public EditDialog(Context context, int theme, InputDialogModel model) {
        super(context, theme);
        this.model = model;
        setContentView(R.layout.dialog_edit);
        titleText = (TextView) findViewById(R.id.dialog_edit_title);
        keyText = (TextView) findViewById(R.id.dialog_edit_key);
        valueEdit = (EditText) findViewById(R.id.dialog_edit_value);
        valueText = (TextView) findViewById(R.id.dialog_edit_text);
        findViewById(R.id.dialog_edit_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditDialog.this.model.dialogDismiss(v);
            }
        });
        findViewById(R.id.dialog_edit_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditDialog.this.model.submit(v);
            }
        });
        valueEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!filling) {
                    EditDialog.this.model.setEtValue(s.toString());
                }
            }
        });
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
        keyText.setText(model.getTvKey());
        keyText.setVisibility(isEmpty(model.getTvKey()) ? View.GONE : View.VISIBLE);
        valueEdit.setHint(model.getHintValue());
        int inputType = textInputType(model.getInputType());
        if (valueEdit.getInputType() != inputType) {
            valueEdit.setInputType(inputType);
        }
        setText(valueEdit, model.getEtValue());
        valueText.setText(model.getEtValue());
        boolean editable = model.getEditAble() == View.VISIBLE;
        valueEdit.setVisibility(editable ? View.VISIBLE : View.GONE);
        valueText.setVisibility(editable ? View.GONE : View.VISIBLE);
        filling = false;
    }

    @Override
    public void show() {
        fill();
        valueEdit.setSelection(valueEdit.length());
        super.show();
    }

    /**
     * What is in the input now.
     */
    public String getTxt() {
        return valueEdit.getText().toString();
    }

    /** Replaces the text only when it differs, so the cursor stays put while typing. */
    static void setText(EditText edit, String value) {
        String text = value == null ? "" : value;
        if (!text.equals(edit.getText().toString())) {
            edit.setText(text);
            edit.setSelection(edit.length());
        }
    }

    /** A variation given alone (e.g. an e-mail address) is taken as a variation of text. */
    static int textInputType(int type) {
        if (type != InputType.TYPE_NULL && (type & InputType.TYPE_MASK_CLASS) == 0) {
            type |= InputType.TYPE_CLASS_TEXT;
        }
        return type;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
