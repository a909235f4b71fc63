package org.cocos2dx.cpp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Annotation to mark Java elements that are used from native code.
 */
@Retention(RetentionPolicy.CLASS)
public @interface UsedFromNativeCode {
}
