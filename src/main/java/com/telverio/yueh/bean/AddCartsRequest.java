package com.telverio.yueh.bean;

/**
 * Body type of RetrofitService.addShopCart. No screen builds one, so it defines no fields.
 */
public class AddCartsRequest {
}
