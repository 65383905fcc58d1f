package com.teltelor.zhangxunbao.mvp.contract.voucher;

public interface VoucherView extends com.jess.arms.mvp.IView {
}
