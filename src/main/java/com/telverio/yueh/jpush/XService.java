/*
 * Empty JCommonService subclass; all of its behaviour is inherited from the JPush library.
 */
package com.telverio.yueh.jpush;

import cn.jpush.android.service.JCommonService;

public class XService extends JCommonService {

}
