// Stand-in for Alibaba OpenIM SDK's YWTribeMember: a member of a tribe (the app only keeps them in its invite list).
package com.alibaba.mobileim.gingko.model.tribe;

public class YWTribeMember {
}
