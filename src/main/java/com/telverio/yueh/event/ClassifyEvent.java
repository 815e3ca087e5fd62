/*
 * Event object carrying one category id. ClassifyFragment subscribes to it as a sticky event to
 * preselect that category.
 */
package com.telverio.yueh.event;

public class ClassifyEvent {
    public int ClassifyId;

    public int getClassifyId() {
        return ClassifyId;
    }

    public void setClassifyId(int classifyId) {
        ClassifyId = classifyId;
    }

    public ClassifyEvent(int classifyId) {

        ClassifyId = classifyId;
    }
}
