/*
 * Mutable cart event. type holds one of the five TYPE_ codes, 101 to 105; shop_id and goods_id
 * stay -1 until set, and goodsNum and cartPosition start at 0.
 */
package com.telverio.yueh.event;

/**
 * 购物车界面EventBus
 */
public class ShopCartEvent {

    public int type = -1;
    public int shop_id = -1;
    public int goods_id = -1;
    public int goodsNum = 0;
    public int cartPosition=0;
    public boolean isCheck = false;
    public final static int TYPE_SHOP_CHECK = 101;
    public final static int TYPE_GOODS_CHECK = 102;
    public final static int TYPE_ADD_CART = 103;
    public final static int TYPE_JIAN_CART = 104;
    public final static int TYPE_INPUT_CART = 105;
}
