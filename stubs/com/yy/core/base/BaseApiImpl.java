/* Stand-in for the host's base class of API cores. */
package com.yy.core.base;

public class BaseApiImpl {
}
