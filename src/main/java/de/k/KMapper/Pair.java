/*
 * Final fields are set once through of(), since the constructor is private; only the first value
 * has a getter.
 */
package de.k.KMapper;

/**
 * Holds two values.
 */
public class Pair<A, B> {
	
	private final A first;
	private final B second;
	
	private Pair(A first, B second){
		this.first = first;
		this.second = second;
	}
	
	public static <A, B> Pair<A, B> of(A first, B second){
		return new Pair<>(first, second);
	}
	
	public A getFirst(){
		return first;
	}
}
