// Stand-in for the Tencent ad (GDT) SDK ad data: the eCPM of an ad.
package com.qq.e.comm.pi;

public interface AdData {
    int getECPM();
}
