package com.lorranor.live.view.new_view

/**
 * 布局刷新
 * */
fun TitleBar.layoutRefresh(){
    this.initView()
}

/**
 * This re-runs initView before reading the stats. OTHER, null and the states not listed map to the same error label.
 */
fun PayStatsView.statsRefresh():String{
    this.initView()
    return when(this.payStats){
        PayStats.UNDER_REVIEW->{
            "审核中"
        }
        PayStats.AUDIT_FAILURE->{
            "审核失败"
        }
        PayStats.PAYMENT_FAILED->{
            "支付失败"
        }
        PayStats.SUCCESSFUL_REVIEW->{
            "审核成功"
        }
        PayStats.PAY_SUCCESS->{
            "支付成功"
        }
        else->{
            "数据异常"
        }
    }
}
