/*
 * One detail row holding a num and a name.
 */
package com.solsatro.cn.mvp.home;

import com.solsatro.cn.base.BaseModel;

class NewestStockModel extends BaseModel {

    public String num;
    public String name;
}
