/*
 * Holds one goods record with its flags, size lists and nested shop, read-only through getters and
 * never changed here. goods_id, member_id, price_type, looks and the collect flags are ints.
 * Price, number and the classify, service and express ids are kept as text. The nested types only
 * group parts of the record; being static, none of them refers back to the outer object.
 */
package com.telverio.yueh.response;

import java.util.List;

/**
 * A goods with its seller's shop, as the detail screen and the edit form read it.
 * collect_goods / collect_shop are 1 when the viewer has collected the goods / follows the shop.
 * picture and photo are image paths; PhotoBean is one detail image.
 */
public class GoodsDetailsResponse {
    private int goods_id;
    private int member_id;
    private String title;
    private String goods_type;
    private String price;
    private int price_type;
    private String brand;
    private String classify_id;
    private String classify_data;
    /**
     * This nested object only carries classify_sub_name. Reading it as
     * getEdit_data_param().getClassify_sub_name() throws NullPointerException when the object is
     * absent.
     */
    private EditDataParamBean edit_data_param;
    private String number;
    private String power;
    private String service_id;
    private String service;
    private String express_id;
    private String express_type;
    private String sheng;
    private String shi;
    private String goods_address;
    private String text_editor;
    private String master_map;
    /**
     * Both image lists hold path strings and are returned without copying, so a caller that edits
     * them changes this record.
     */
    private List<String> picture;
    private List<String> photo;
    private String video;
    private String mobile;
    private int looks;
    /**
     * These flags are read-only. After a favourite or follow change, a fresh object is needed
     * before they show the new state, since the class has no setters.
     */
    private int collect_goods;
    private int collect_shop;
    /**
     * size_data holds flat rows of name, price and number, while size_name nests one more level.
     * Each SizeNameBean holds its own list of DataBean names, so a name is reached as
     * getSize_name().get(i).getData().get(j).getName().
     */
    private List<SizeDataBean> size_data;
    private List<SizeNameBean> size_name;
    /**
     * This is the seller's shop. Its member_id is an int like the outer member_id, so the two can
     * be compared directly.
     */
    private ShopBean shop;

    public int getGoods_id() {
        return goods_id;
    }

    public int getMember_id() {
        return member_id;
    }

    public String getTitle() {
        return title;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public String getPrice() {
        return price;
    }

    public int getPrice_type() {
        return price_type;
    }

    public String getBrand() {
        return brand;
    }

    public String getClassify_id() {
        return classify_id;
    }

    public String getClassify_data() {
        return classify_data;
    }

    public EditDataParamBean getEdit_data_param() {
        return edit_data_param;
    }

    public String getNumber() {
        return number;
    }

    public String getPower() {
        return power;
    }

    public String getService_id() {
        return service_id;
    }

    public String getService() {
        return service;
    }

    public String getExpress_id() {
        return express_id;
    }

    public String getExpress_type() {
        return express_type;
    }

    public String getSheng() {
        return sheng;
    }

    public String getShi() {
        return shi;
    }

    public String getGoods_address() {
        return goods_address;
    }

    public String getText_editor() {
        return text_editor;
    }

    public String getMaster_map() {
        return master_map;
    }

    public List<String> getPicture() {
        return picture;
    }

    public List<String> getPhoto() {
        return photo;
    }

    public String getVideo() {
        return video;
    }

    public String getMobile() {
        return mobile;
    }

    public int getLooks() {
        return looks;
    }

    public int getCollect_goods() {
        return collect_goods;
    }

    public int getCollect_shop() {
        return collect_shop;
    }

    public List<SizeDataBean> getSize_data() {
        return size_data;
    }

    public List<SizeNameBean> getSize_name() {
        return size_name;
    }

    public ShopBean getShop() {
        return shop;
    }

    public static class EditDataParamBean {
        private String classify_sub_name;

        public String getClassify_sub_name() {
            return classify_sub_name;
        }
    }

    /**
     * Each row pairs a size name with its own price and number, all as text, so parse them before
     * doing arithmetic.
     */
    public static class SizeDataBean {
        private String name;
        private String price;
        private String number;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getNumber() {
            return number;
        }
    }

    public static class SizeNameBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }

    /**
     * is_auth and status are text in the shop, unlike the int is_auth of
     * FollowMessageResponse.FriendBean, so a check against 1 must compare with "1" here.
     */
    public static class ShopBean {
        private int member_id;
        private String name;
        private String logo;
        private String is_auth;
        private String status;
        private String business_hours;

        public int getMember_id() {
            return member_id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getIs_auth() {
            return is_auth;
        }

        public String getStatus() {
            return status;
        }

        public String getBusiness_hours() {
            return business_hours;
        }
    }

    public static class PhotoBean {
        private String img;

        public String getImg() {
            return img;
        }
    }
}
