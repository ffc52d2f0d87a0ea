package com.lannetia.consumer.pojo.personal;

/**
 * 描述：用户资料实体，客户端不读取其中的字段
 */
public class Profile {

}
