package app.dispatch

/**
 * [IntStack] is a pair of IntArray and a stack pointer
 * It provides a set of operations to manipulate with it
 */
class IntStack {
	var data: IntArray
	var size: Int = 0

	/**
	 * Creates IntStack with default storage size
	 */
	constructor() : this(10)

	/**
	 * Creates IntStack with specified [storageSize]
	 */
	constructor(storageSize: Int) {
		data = IntArray(storageSize)
	}

	/**
	 * Pops and returns top value from stack
	 */
	fun pop(): Int {
		// Popping an empty stack leaves size at -1 and the read throws an index error.
		size--
		return data[size]
	}

	/**
	 * Pushes specified [value] to the stack
	 */
	fun push(value: Int) {
		if (size >= data.size)
			// Doubling a zero-sized array stays at zero, so push fails on a stack built with
			// storageSize 0.
			data = data.copyOf(data.size*2)
		data[size++] = value
	}

	/**
	 * Pushes [x] + [length], [y] + [length] and [length] in one call
	 */
	fun pushDiagonal(x: Int, y: Int, length: Int) {
		// The check uses >= so the array grows while three slots still fit. Capacity 10 with size
		// 7 doubles to 20.
		if (size+3 >= data.size)
			data = data.copyOf(data.size*2)
		// The first two stored values include length. pushDiagonal(2, 5, 4) stores 6, 9, 4.
		data[size++] = x  + length
		data[size++] = y  + length
		data[size++] = length
	}

	/**
	 * Pushes four values in one call
	 */
	fun pushRange(oldStart: Int, oldEnd: Int, newStart: Int, newEnd: Int) {
		if (size+4 >= data.size)
			data = data.copyOf(data.size*2)
		data[size++] = oldStart
		data[size++] = oldEnd
		data[size++] = newStart
		data[size++] = newEnd
	}

	/**
	 * Sorts the triples from [start] to [end] (both inclusive) by their first value, then by their second
	 */
	fun sortRanges(start: Int, end: Int) {
		if (start < end) {
			// This is a Lomuto partition over 3-wide entries, and the entry at end is the pivot.
			// Start and end must both be offsets of an entry's first value.
			var pivot = start - 3
			for (scan in start ..< end step 3) {
				if (data[scan] < data[end] || (data[scan] == data[end] && data[scan+1] <= data[end+1])) {
					pivot += 3
					swapEntries(pivot, scan)
				}
			}
			swapEntries(pivot + 3, end)

			sortRanges(start, pivot)
			// Here pivot+3 holds the placed pivot, so the right part begins one entry after it.
			sortRanges(pivot + 6, end)
		}
	}

	fun swapEntries(l: Int, h: Int) {
		val lo = data[l]
		data[l] = data[h]
		data[h] = lo
		val mo = data[l + 1]
		data[l + 1] = data[h + 1]
		data[h + 1] = mo
		val ro = data[l + 2]
		data[l + 2] = data[h + 2]
		data[h + 2] = ro
	}
}
