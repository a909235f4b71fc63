/*
 * Sends each event to two analytics back ends. The shared Firebase instance gets names cleaned by
 * trimSpacesAndDots, and the b_2 agent started in the constructor gets names and keys unchanged.
 * Parameter arrays are read as alternating keys and values. Most methods return early until a
 * constructor has set the static Firebase field; endLogEvent and endLogEventWithParams do not
 * check it.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.os.Bundle;

import c.c.a.b_2;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsManager {
    private static final String TAG = "AnalyticsManager";

    /**
     * Static, so it is shared by all instances and replaced by each new constructor call.
     */
    public static FirebaseAnalytics mFirebaseAnalytics;

    public AnalyticsManager( Context context, String apiKey )
    {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance( context );
        mFirebaseAnalytics.b( true );

        // Build and start the analytics agent with logging enabled.
        new b_2.a_2().b( true ).a( context, apiKey );
    }

    /**
     * Spaces and dots become underscores, and the result is cut to 32 characters; "level done.ok"
     * becomes "level_done_ok". Other characters pass through, so different names can map to the
     * same result.
     */
    private String trimSpacesAndDots( String name )
    {
        name = name.replace( ' ', '_' );
        name = name.replace( '.', '_' );
        name = name.substring( 0, Math.min(name.length(), 32));
        return name;
    }

    public void logEvent( String eventName )
    {
        if ( mFirebaseAnalytics == null )
            return;

        mFirebaseAnalytics.a( trimSpacesAndDots( eventName ), null );

        b_2.e( eventName );
    }

    public void startLogEvent( String eventName )
    {
        if ( mFirebaseAnalytics == null )
            return;

        mFirebaseAnalytics.a( trimSpacesAndDots( eventName ), null );

        b_2.h( eventName, true );
    }

    /**
     * Reaches only the b_2 agent, so it works without a Firebase instance.
     */
    public void endLogEvent( String eventName ) { b_2.c( eventName ); }

    public void logEventWithParams( String eventName, String []keyValuePairs ) {
        if ( mFirebaseAnalytics == null )
            return;

        Map<String, String> params = new HashMap<String, String>();

        Bundle bundle = new Bundle();

        // Entries alternate key then value, and an odd-length array drops its last element: 5
        // entries give 2 pairs. A repeated key keeps its last value, and keys that differ only by
        // a space or dot collide in the bundle but stay apart in params.
        for ( int i = 0; i < keyValuePairs.length / 2; ++i )
        {
            String key = trimSpacesAndDots( keyValuePairs[2 * i] );

            bundle.putString( key, keyValuePairs[2 * i + 1] );

            params.put( keyValuePairs[2 * i], keyValuePairs[2 * i + 1] );
        }

        String events_name = trimSpacesAndDots( eventName );

        mFirebaseAnalytics.a(events_name, bundle);
        b_2.f( eventName, params );
    }

    public void startLogEventWithParams( String eventName, String []keyValuePairs ) {
        if ( mFirebaseAnalytics == null )
            return;

        Map<String, String> params = new HashMap<String, String>();

        Bundle bundle = new Bundle();

        // Same pairing rules as in logEventWithParams.
        for ( int i = 0; i < keyValuePairs.length / 2; ++i )
        {
            String key = trimSpacesAndDots( keyValuePairs[2 * i] );

            bundle.putString( key, keyValuePairs[2 * i + 1] );

            params.put( keyValuePairs[2 * i], keyValuePairs[2 * i + 1] );
        }

        String events_name = trimSpacesAndDots( eventName );

        mFirebaseAnalytics.a( events_name, bundle );

        b_2.g( eventName, params, true );
    }

    public void endLogEventWithParams( String eventName, String []keyValuePairs ) {
        Map<String, String> params = new HashMap<String, String>();

        // No trimming and no bundle here; only the b_2 agent receives the pairs.
        for ( int i = 0; i < keyValuePairs.length / 2; ++i )
            params.put( keyValuePairs[2 * i], keyValuePairs[2 * i + 1] );

        b_2.d( eventName, params );
    }

    public void setUserProperty( String name, String value )
    {
        if ( mFirebaseAnalytics == null )
            return;

        String trimedName = trimSpacesAndDots( name );

        mFirebaseAnalytics.c( trimedName, value );
    }
}
