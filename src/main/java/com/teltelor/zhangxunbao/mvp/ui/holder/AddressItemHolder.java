/*
 * Binds one point-of-interest search result into a list row by putting its name and its address
 * into the two text views that the binding class fills in.
 */
package com.teltelor.zhangxunbao.mvp.ui.holder;

import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.jess.arms.base.BaseHolder;
import com.teltelor.zhangxunbao.R;

public class AddressItemHolder extends BaseHolder<PoiInfo> {
    @BindView(R.id.tv_place_name)
    TextView mTvPlaceName;
    @BindView(R.id.tv_place_address)
    TextView mTvPlaceAddress;

    @Override
    public void setData(PoiInfo data, int position) {
        mTvPlaceName.setText(data.name);
        mTvPlaceAddress.setText(data.address);
    }
}
