/*
 * Pools items in buckets keyed by an int size. Each bucket is a FIFO queue held in a Node of a
 * doubly linked list ordered by use, with head the bucket touched last. The SparseArray finds a
 * bucket by size; offer appends to it and poll takes from its front, and both move that bucket to
 * the head. pollLast takes the newest item of the least recently touched bucket at the tail,
 * dropping empty buckets it meets. Within this class removeIfEmpty and moveToFront are only called
 * from the synchronized methods.
 */
package com.ixlefen;

import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.LinkedList;

public class BucketPool<T>{
    @VisibleForTesting
    public Node<T> head;
    @VisibleForTesting
    public Node<T> tail;
    public final SparseArray<Node<T>> buckets = new SparseArray<>();


    /** 取对应桶的队列头元素，并把该桶移到最前*/
    @Nullable
    public synchronized T poll(int size){
        Node<T> node = buckets.get(size);
        if (node == null) return null;
        // An empty bucket yields null but stays linked and still moves to the head; only pollLast
        // removes empty buckets.
        T value = node.items.pollFirst();
        moveToFront(node);
        return value;
    }

    /** 取队列尾部元素*/
    @Nullable
    public synchronized T pollLast(){
        while (tail != null && tail.items.isEmpty()) removeIfEmpty(tail);
        if (tail == null) return null;
        T value = tail.items.pollLast();
        removeIfEmpty(tail);
        return value;
    }

    public synchronized void offer(int size, T bytes) {
        Node<T> node = buckets.get(size);
        if (node == null) {
            node = new Node<>(null, size, new LinkedList<>(), null);
            buckets.put(size, node);
        }
        node.items.addLast(bytes);
        moveToFront(node);
    }


    public final void removeIfEmpty(Node<T> node) {
        if (node == null || !node.items.isEmpty()) return;
        this.unlink(node);
        buckets.remove(node.key);
    }

    /**
     * Unlinking first makes this work both for a new node and for one already in the list, e.g.
     * moving C in A-B-C gives C-A-B.
     */
    public final void moveToFront(Node<T> node) {
        if (head == node) return;
        unlink(node);
        if (head == null) {
            head = tail = node;
            return;
        }

        node.next = head;
        head.prev = node;
        head = node;
    }

    public final synchronized void unlink(Node<T> node) {
        Node<T> prev = node.prev;
        Node<T> next = node.next;
        if (prev != null) prev.next = next;
        if (next != null) next.prev = prev;
        node.prev = null;
        node.next = null;
        if (node == head) head = next;
        if (node == tail) tail = prev;
    }

    @VisibleForTesting
    public static class Node<I> {

        /**
         * 上1节点
         */
        public Node<I> prev;

        /**
         * 桶的键
         */
        public int key;

        /**
         * 元素队列
         */
        public LinkedList<I> items;

        /**
         * 下1节点
         */
        public Node<I> next;

        public Node(Node<I> prev, int key, LinkedList<I> items, Node<I> next) {
            this.prev = prev;
            this.key = key;
            this.items = items;
            this.next = next;
        }

        @Override
        public String toString() {
            return "LinkedEntry(key: " + key + ")";
        }
    }
}
