// Stand-in for Alibaba OpenIM SDK's Pointcut: the place in the SDK an advice is bound to.
package com.alibaba.mobileim.aop;

public interface Pointcut {
}
