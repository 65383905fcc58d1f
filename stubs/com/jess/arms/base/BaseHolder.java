// Stand-in for the MVP framework's row holder: ButterKnife-bound views and the row's data.
package com.jess.arms.base;

import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseHolder<T> {
    public BaseHolder<T> bind(View itemView) {
        ButterKnife.bind(this, itemView);
        return this;
    }

    public abstract void setData(T data, int position);
}
