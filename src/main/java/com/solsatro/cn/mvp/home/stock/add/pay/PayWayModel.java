/*
 * One payment choice: title is the row text and type picks the icon pair (0 and 1 in the online
 * list, 0 to 3 in the offline list).
 */
package com.solsatro.cn.mvp.home.stock.add.pay;

import com.solsatro.cn.base.BaseModel;

class PayWayModel extends BaseModel {

    public int type;
    public String title;
}
