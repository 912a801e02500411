/* Stand-in for the Dianle offers SDK's offer kinds. */
package com.dlnetwork;

public enum a_2 {
    ADLIST
}
