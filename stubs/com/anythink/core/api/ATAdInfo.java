// Stand-in for TopOn's ad info: a plain value.
package com.anythink.core.api;

public class ATAdInfo {
}
