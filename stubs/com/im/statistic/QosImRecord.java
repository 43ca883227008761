// Stand-in for the older IM SDK's quality record of one IM request.
package com.im.statistic;

public class QosImRecord {
}
