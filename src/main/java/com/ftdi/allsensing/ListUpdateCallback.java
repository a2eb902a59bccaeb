package com.ftdi.allsensing;

import java.util.ArrayList;

/**
 * Called after an entry is added, when items already contains that entry.
 */
interface ListUpdateCallback {

    // 변경된 리스트 정보를 반환하기 위한 콜백 매서드
    void onEntryAdded(ArrayList items, String entryName, String entryNumber);
}
