// Stand-in for the MVP framework's row holder: ButterKnife-bound views and the row's data.
package com.jess.arms.base;

import android.view.View;

import butterknife.ButterKnife;

public abstract class g<T> {
    public g<T> a(View itemView) {
        ButterKnife.bind(this, itemView);
        return this;
    }

    public abstract void a(T data, int position);
}
