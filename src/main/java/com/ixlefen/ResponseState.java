/*
 * Mutable holder of per-response values: sequence number, checksum, stream position, byte buffers,
 * paging fields, the owning session and a progress listener. Accessors only store or return
 * fields, with no validation or copying. All fields are public, so code can bypass the accessors.
 * An instance initializer starts sequenceNumber at -1 and checksum and position at 0.
 */
package com.ixlefen;

import java.util.ArrayList;

public class ResponseState {

    /**
     * Starts at -1 through the initializer, so any value of 0 or more was set explicitly.
     */
    public int sequenceNumber;
    public long checksum;
    public long position;
    public boolean enabled;
    /**
     * Byte arrays are stored by reference, so later changes to the caller's array show through the
     * getters.
     */
    public byte[] data;
    public long expireTime;
    /**
     * Has a setter but no getter; read it through the public field.
     */
    public boolean ready;
    public boolean cancelled;
    public byte[] header;
    public long timestamp;
    public int status;
    /**
     * Exposed through setOwner and getOwner rather than accessors named after the field.
     */
    public ReaderSession2 session;
    public ProgressListener2 listener;
    /**
     * Has a getter but no setter; assign it through the field.
     */
    public char[] chars;
    public int index;
    public int total;
    public String name;
    public int limit;
    public String title;
    public int start;
    public int size;
    public int page;
    /**
     * Raw ArrayList, so element types are not checked when items is stored or read.
     */
    public ArrayList items;
    public byte[] body;
    public byte[] content;
    public boolean finished;
    public int end;
    {
        // Runs before any constructor body. Default values already make checksum and position 0,
        // so only sequenceNumber changes from its default.
        sequenceNumber = -1;
        checksum = 0L;
        position = 0L;
    }

    public void setSize(int _size) {
        size = _size;
    }

    public void setCancelled(boolean _cancelled) {
        cancelled = _cancelled;
    }

    public void setSequenceNumber(int _sequence_number) {
        sequenceNumber = _sequence_number;
    }

    public void setContent(byte[] _byte_array) {
        content = _byte_array;
    }

    public void setItems(ArrayList _list) {
        items = _list;
    }

    public void setPage(int _page) {
        page = _page;
    }

    public void setTitle(String _title) {
        title = _title;
    }

    public void setName(String _name) {
        name = _name;
    }

    public void setLimit(int _limit) {
        limit = _limit;
    }

    public void setEnabled(boolean _enabled) {
        enabled = _enabled;
    }

    public void setData(byte[] _array) {
        data = _array;
    }

    public void setBody(byte[] _byte_array) {
        body = _byte_array;
    }

    public void setTotal(int _total) {
        total = _total;
    }

    public void setExpireTime(long _expire_time) {
        expireTime = _expire_time;
    }

    public void setIndex(int _index) {
        index = _index;
    }

    public void setPosition(long _position) {
        position = _position;
    }

    public void setStart(int _start) {
        start = _start;
    }

    public void setEnd(int _end) {
        end = _end;
    }

    public void setListener(ProgressListener2 _listener) {
        listener = _listener;
    }

    public ReaderSession2 getOwner() {
        return session;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns only the low 32 bits as an unsigned value. A stored -1L reads back as 4294967295,
     * and 0x100000005L reads back as 5, while the field keeps the full long set by setChecksum.
     */
    public long getChecksum() {
        return checksum & 4294967295L;
    }

    public byte[] getHeader() {
        return header;
    }

    public int getSize() {
        return size;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public byte[] getContent() {
        return content;
    }

    public ArrayList getItems() {
        return items;
    }

    public int getPage() {
        return page;
    }

    public String getName() {
        return name;
    }

    public int getTotal() {
        return total;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public char[] getChars() {
        return chars;
    }

    public long getPosition() {
        return position;
    }

    public ProgressListener2 getListener() {
        return listener;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setOwner(ReaderSession2 _session) {
        session = _session;
    }

    public void setTimestamp(long _timestamp) {
        timestamp = _timestamp;
    }

    public void setStatus(int _status) {
        status = _status;
    }

    public void setChecksum(long _checksum) {
        checksum = _checksum;
    }

    public void setHeader(byte[] _data) {
        header = _data;
    }

    public void setReady(boolean _ready) {
        ready = _ready;
    }

    public void setFinished(boolean _finished) {
        finished = _finished;
    }
}
