/*
 * Base for bottom-anchored, full-width dialog fragments built on data binding. Subclasses supply
 * the layout and fill in data and views, while this class fixes the order of inflation and the
 * window's placement.
 */
package common.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog at the bottom of the screen. Its binding is inflated from getLayout(), then
 * initDatas(getArguments()) and initViews() run.
 */
public abstract class BaseBottomDialogFragment<T extends ViewDataBinding> extends DialogFragment {
    protected T mBinding;

    public abstract int getLayout();

    public abstract void initDatas(Bundle arguments);

    public abstract void initViews();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // mBinding is assigned before the hooks run so that both can use it; getArguments may be
        // null when no arguments were set.
        mBinding = DataBindingUtil.inflate(inflater, getLayout(), container, false);
        initDatas(getArguments());
        initViews();
        return mBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog is created, and sizing it after super.onStart
        // replaces the dialog's default wrap-content width.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
