package com.lannetia.consumer.pojo.login;

/**
 * 描述：短信验证码请求的响应数据实体，客户端不读取其中的字段
 */
public class SmsData {

}
