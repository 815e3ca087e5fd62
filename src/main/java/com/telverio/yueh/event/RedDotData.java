package com.telverio.yueh.event;

import java.util.List;

public class RedDotData {
    public  List<Integer> numberList;
    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through.
     */
    public RedDotData(List<Integer>numberList){
        this.numberList=numberList;

    }
}
