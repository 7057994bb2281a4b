/* Stand-in for the host's marker of classes kept whole by the shrinker. */
package com.yy.common.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface DontProguardClass {
}
