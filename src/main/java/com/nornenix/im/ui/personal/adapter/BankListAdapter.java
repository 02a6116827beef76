/*
 * Lists bank cards. Each row shows the opening bank and the last four digits of the card number,
 * and the row whose adapter position equals onClickItem shows a check icon.
 */
package com.nornenix.im.ui.personal.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nornenix.im.ui.personal.bean.BankBean;
import com.tt.qd.tim.qiqi.R;

import java.util.List;

public class BankListAdapter extends BaseQuickAdapter<BankBean.DataBean, BaseViewHolder> {

    /**
     * Adapter position of the selected card. It starts at 0, so the first card is marked until the
     * caller sets another. The setter does not redraw any rows.
     */
    private int onClickItem;

    public int getOnClickItem() {
        return onClickItem;
    }

    public void setOnClickItem(int onClickItem) {
        this.onClickItem = onClickItem;
    }

    public BankListAdapter(List<BankBean.DataBean> list) {
        super(R.layout.personal_bank_item, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder,  BankBean.DataBean bean) {
        baseViewHolder.setText(R.id.bank_item_name,bean.getOpeningBank());
        // Takes the last four characters, so bankNumber 123456789 shows as 尾号6789.
        baseViewHolder.setText(R.id.bank_item_id,"尾号"+bean.getBankNumber().substring(bean.getBankNumber().length()-4));
        if(baseViewHolder.getAdapterPosition() == onClickItem){
            // In this holder, setGone's flag means visible: true shows the icon and false removes
            // it from the layout.
            baseViewHolder.setGone(R.id.bank_item_select_iv,true);
        }else {
            baseViewHolder.setGone(R.id.bank_item_select_iv,false);
        }
    }
}
