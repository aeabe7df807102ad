/*
 * Base activity that inflates a data-binding layout and runs setup hooks in a fixed order.
 * onCreate sets the content view from getLayout() unless mBinding is already non-null, then calls
 * initDatas, initViews and initEvents. Because the binding exists first, subclasses can use
 * mBinding in all three hooks.
 */
package common.base;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnodex.yst_a1.BaseActivity;

public abstract class BaseBindingActivity<T extends ViewDataBinding> extends BaseActivity {
    protected T mBinding;

    public abstract int getLayout();

    public abstract void initDatas(Bundle savedInstanceState);

    public abstract void initViews();

    public void initEvents() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skips inflation when mBinding was already assigned, so the layout is not set twice.
        if (null == mBinding)
            mBinding = DataBindingUtil.setContentView(this, getLayout());
        initDatas(savedInstanceState);
        initViews();
        initEvents();
    }

    public T getBinding() {
        return mBinding;
    }
}
