/*
 * Turns socket events posted to this Handler into typed callbacks on the thread whose Looper the
 * handler uses. Each message's what code picks the callback, and its obj is cast to the type the
 * sender put there. Subclasses must implement onMessage and onError; the other callbacks do
 * nothing by default.
 */
package com.android.taoboke.util.socket;

import android.os.Handler;
import android.os.Message;

import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

public abstract class MessageHandler extends Handler {

    @Override
    public void handleMessage( Message message ) {
        super.handleMessage( message );
        switch ( message.what ) {
            case 0:
                onOpen( ( ServerHandshake ) message.obj );
                break;
            case 1:
                onMessage( ( String ) message.obj );
                break;
            case 2:
                onFrame( ( Framedata ) message.obj );
                break;
            case 3:
                String dateMessage = ( String ) message.obj;
                String[] mess = dateMessage.split( "&" );
                // A close payload such as "1000&bye&true" splits into code, reason and remote
                // flag; with fewer than three parts no close callback fires.
                if ( mess.length >= 3 ) {
                    onClose( Integer.parseInt( mess[0] ), mess[1], Boolean.parseBoolean( mess[2] ) );
                }
                break;
            case 4:
                onError( ( Exception ) message.obj );
                break;
            default:
                break;
        }
    }


    public void onOpen( ServerHandshake handshakedata ) {}

    public abstract void onMessage( String message );

    public void onFrame( Framedata frame ) {}

    public void onClose( int code, String reason, boolean remote ) {}

    public abstract void onError( Exception ex );

}
