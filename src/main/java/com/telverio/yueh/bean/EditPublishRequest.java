package com.telverio.yueh.bean;

/**
 * Body of api/goods/insert_goods when an existing listing (goods_id) is edited: the publish form's
 * fields plus the listing's id. picture and photo mix Base64 images with the paths of images
 * already stored.
 */
public class EditPublishRequest extends PublishRequest {
    private int goods_id;

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }
}
