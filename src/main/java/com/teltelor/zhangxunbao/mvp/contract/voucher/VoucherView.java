/*
 * Adds no members to IView; implementing it requires only IView's.
 */
package com.teltelor.zhangxunbao.mvp.contract.voucher;

import com.jess.arms.mvp.IView;

public interface VoucherView extends IView {
}
