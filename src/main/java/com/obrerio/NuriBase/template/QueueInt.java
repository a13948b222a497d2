/*
 * A fixed ring of 192 longs. Its buffer and indices are static, so every instance shares one
 * queue, and constructing a new instance empties it.
 */
package com.obrerio.NuriBase.template;

public class QueueInt {
	private static final int SIZE = 192;
	private static long[] queue = new long[SIZE];
	private static int head = 0, tail = 0;
	public QueueInt() {clear();};
	
	public void clear() {tail = head = 0;};
	public boolean ready() { return (head != tail); };
	
	public long get() {
		long t = queue[tail];
        tail = (tail + 1) % SIZE;
        return t;
	};
	
	public void put(long k) {
		queue[head] = k;
        head = (head + 1) % SIZE;
	}
}
