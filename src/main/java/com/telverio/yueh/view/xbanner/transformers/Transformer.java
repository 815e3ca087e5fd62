/*
 * Names the page transition animations a banner can be set to use.
 */
package com.telverio.yueh.view.xbanner.transformers;

/**
 * 描述：轮播切换动画类型
 */
public enum Transformer {

    Default,
    Alpha,
    Rotate,
    Cube,
    Flip,
    Accordion,
    ZoomFade,
    ZoomCenter,
    ZoomStack,
    Stack,
    Depth,
    Zoom,
    Scale,
    OverLap,

}
