/* Stand-in for the Dianle offers SDK's marker for the page that shows offers. */
package com.dlnetwork;

public interface h {
}
