/* Stand-in for the Dianle offers SDK's offer listener: a(String) failed, a(List) the offers. */
package com.dlnetwork;

import java.util.List;

public interface d {
    void a(String error);

    void a(List offers);
}
