package com.lannetia.consumer.service;

/**
 * Passed as the request tag and used by MessageCallback to route results; reordering changes
 * ordinals if anything relies on them.
 */
public enum TaskType {


    TASK_LOGIN_SMS, // 发送短信

    TASK_LOGIN_SIGNIN, // 登录

    TASK_PERSONAL_INFO, // 个人信息

    TASK_PERSONAL_SIGNOUT, // 退出

    TASK_SHOP_DETAIL, // 商家详情
    TASK_SHOP_DETAIL_PRICELIST, // 商家详情 价格表
    TASK_CLOTHES_CLASSIFICATION, // 衣物分类

    TASK_SHOP_FAVORITE_ADD, // 收藏商家

    TASK_SHOP_FAVORITE_DELETE, // 取消收藏商家

    TASK_ORDER_CONFIRM, // 衣物提交

    TASK_ORDER_CHECKOUT, // 立即支付

    TASK_ORDER_CHECKPAID, // 查询已支付状态

    TASK_ORDER_REFUND, //申请退款

    TASK_ORDER_REFUND_CONFIRM, //申请退单提交

    TASK_ORDER_REFUND_DETAIL, //申请退单 订单详情

    TASK_ORDER_ACTION_CHECKOUT, // 订单操作-立即支付
    TASK_ORDER_ACTION_CANCEL, // 订单操作-取消订单
    TASK_ORDER_ACTION_REFUND, // 订单操作-申请退款
    TASK_ORDER_ACTION_RECEIPT, // 订单操作-确认收货
    TASK_ORDER_ACTION_CONFIRM, // 订单操作-确认订单
    TASK_ORDER_ACTION_TAKEN, // 订单操作-取走衣物
    TASK_ORDER_ACTION_COMMENT, // 订单操作-评价

    TASK_ORDER_LIST, // 订单列表

    TASK_ORDER_DETAIL, // 订单详情

    TASK_ADDRESS_LIST, // 地址列表

    TASK_ADDRESS_ADD, // 地址添加

    TASK_ADDRESS_EDIT, // 地址修改

    TASK_ADDRESS_DELETE;// 地址删除


}
