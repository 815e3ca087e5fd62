/*
 * The static block fills one map from each six-digit prefix to a two-element array {bank, type}
 * before any lookup. Both public methods go through find, so they share its normalisation and both
 * return "" when it finds nothing. Matching is exact on the first six characters only.
 */
package com.telverio.yueh.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Bank of a card number from its first six digits (the issuer prefix), for a small table of the
 * common mainland banks. Unknown prefixes give "".
 */
public class BankInfo {

    private static final String DEBIT = "借记卡";
    private static final String CREDIT = "信用卡";

    /**
     * prefix -> {bank name, card type}
     */
    private static final Map<String, String[]> BINS = new HashMap<>();

    static {
        // Filled once when the class loads. A prefix given twice would keep the later entry, since
        // put replaces.
        add("中国工商银行", DEBIT, "622202", "622203", "622208", "621225", "621226", "621558", "621559", "955880");
        add("中国工商银行", CREDIT, "427018", "427020", "622230", "622235", "625330");
        add("中国建设银行", DEBIT, "621700", "622700", "622280", "436742", "621081", "621284");
        add("中国建设银行", CREDIT, "436728", "489592", "532450", "625362");
        add("中国农业银行", DEBIT, "622848", "622845", "622846", "622841", "622823", "623052", "621282");
        add("中国农业银行", CREDIT, "622836", "622837", "625996");
        add("中国银行", DEBIT, "621661", "621660", "621663", "621785", "621786", "601382", "456351");
        add("中国银行", CREDIT, "409666", "438088", "622760", "625907");
        add("交通银行", DEBIT, "622260", "622262", "405512", "601428");
        add("交通银行", CREDIT, "521899", "622250", "622252");
        add("招商银行", DEBIT, "622588", "621483", "621485", "621486");
        add("招商银行", CREDIT, "622575", "622576", "622578", "622580", "439225", "439226");
        add("中国邮政储蓄银行", DEBIT, "621098", "622188", "621799", "622150", "622151", "623218");
        add("中信银行", DEBIT, "622690", "622691", "622692", "433670", "433680");
        add("中国光大银行", DEBIT, "622660", "622661", "622662", "622663", "622666");
        add("中国民生银行", DEBIT, "622622", "622615", "622617", "415599", "421393");
        add("上海浦东发展银行", DEBIT, "622521", "622522", "622518", "621792", "456418");
        add("兴业银行", DEBIT, "622908", "622909", "438588", "438589");
        add("平安银行", DEBIT, "622155", "622156", "622157", "622160", "623058", "621626");
        add("华夏银行", DEBIT, "622630", "622631", "622632", "622633");
        add("广发银行", DEBIT, "622568", "621462", "623506");
    }

    private static void add(String bank, String type, String... prefixes) {
        for (String prefix : prefixes) {
            BINS.put(prefix, new String[]{bank, type});
        }
    }

    private static String[] find(String cardNumber) {
        if (cardNumber == null) {
            return null;
        }
        // Only spaces are removed: "6222 0212 3456" becomes "622202123456" and is keyed on
        // "622202". Other separators stay and make the key miss; trim then drops any other leading
        // or trailing whitespace.
        String digits = cardNumber.replace(" ", "").trim();
        // Fewer than six characters left, as for "" or all spaces, gives null and so "" from both
        // public methods.
        if (digits.length() < 6) {
            return null;
        }
        // No check that the six are digits; a prefix with other characters simply finds no entry.
        return BINS.get(digits.substring(0, 6));
    }

    /**
     * e.g. "622202" or "62220212" gives "中国工商银行".
     */
    public static String getNameOfBank(String cardNumber) {
        String[] bank = find(cardNumber);
        // bank[0] is the name, bank[1] the card type.
        return bank == null ? "" : bank[0];
    }

    /**
     * e.g. a full number starting 622202 gives "中国工商银行·借记卡".
     */
    public static String getDetailNameOfBank(String cardNumber) {
        String[] bank = find(cardNumber);
        return bank == null ? "" : bank[0] + "·" + bank[1];
    }
}
