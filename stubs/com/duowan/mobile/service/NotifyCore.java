// Stand-in for the media library's notification core that EventNotifyCenter holds; nothing is dispatched through it.
package com.duowan.mobile.service;

class NotifyCore {
}
