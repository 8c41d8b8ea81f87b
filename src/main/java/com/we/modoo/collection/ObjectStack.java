/*
 * Array-backed stack whose top is slot size - 1. Elements and size are public and shared by every
 * method, so size must stay at or below elements.length.
 */
package com.we.modoo.collection;

public final class ObjectStack<T>{

    public Object[] elements;
    public int size;

    public ObjectStack() {
        // Starts with 32 slots; push and insert double the array when it is full.
        elements = new Object[32];
    }

    // Shifts the elements from start down by rangeCount and shrinks the size; returns start - rangeCount.
    public int removeRange(int rangeCount, int start){
        if(start < size){
            for(int i = start; i < size; i++){
                elements[i - rangeCount] = elements[i];
            }
            size = size - rangeCount;
        }else{
            int lastAddSize = rangeCount - start;
            size = size - (size + lastAddSize);
        }
        if(size < 0){
            size = 0;
        }
        return start - rangeCount;
    }

    public T peek(){
        // Needs size above zero; otherwise index -1 throws ArrayIndexOutOfBoundsException.
        return (T) elements[size - 1];
    }

    public void push(T item){
        if(size == elements.length){
            Object[] temp = new Object[size * 2];
            System.arraycopy(elements,0,temp,0,size);
            elements = temp;
        }
        elements[size++] = item;
    }

    public void insert(int index, T item){
        if(index < 0){
            index = 0;
        }

        if(size == elements.length){
            Object[] temp = new Object[size * 2];
            System.arraycopy(elements,0,temp,0,size);
            elements = temp;
        }
        // Copies from the end backwards so each element moves up one slot before its old slot is
        // overwritten; for example, with size 3 and index 1, slot 2 moves to 3 and then slot 1
        // moves to 2.
        for(int i = size; --i >= index;){
            elements[i + 1] = elements[i];
        }
        elements[index] = item;
        size++;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < size; i++){
            sb.append(elements[i]);
            sb.append('>');
        }
        if(sb.length() > 0){
            sb.delete(sb.length() - 1, sb.length());
        }
        return sb.toString();
    }
}
