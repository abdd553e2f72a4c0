// Stand-in for the map renderer of Google Maps (play-services-maps 19.0.0). On a device the library
// loads its renderer from Google Play services, which Robolectric, the app's host, does not have, so a
// SupportMapFragment never calls onMapReady. This shadow hands the library a plain renderer instead:
// it draws nothing; it keeps the markers, polygons, polylines, circles and ground overlays that the
// app adds with what the app sets on them, and the camera where the app moves it, so that a test can
// read what the map shows (shown()). The library's internal interfaces are implemented by proxies;
// the tables below name, for each kind of map object, which of its (obfuscated) methods read and
// write which property, as the library's public model classes call them.
package stubs.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzat;
import com.google.android.gms.maps.internal.zzbw;
import com.google.android.gms.maps.internal.zzd;
import com.google.android.gms.maps.internal.zzf;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public final class MapRendererShadows {

    /** Per kind of map object: remove, hash and id methods, then getter=setter:optionsGetter. */
    private static final Map<String, String> KINDS = new HashMap<>();
    static {
        KINDS.put("zzah", "zzo zzg zzk zzj=zzw:getPosition zzi=zzz: zze=zzx:getRotation zzm=zzA:getTitle zzl=zzy:getSnippet zzI=zzB:isVisible zzf=zzC:getZIndex zzd=zzp:getAlpha");
        KINDS.put("zzam", "zzo zzi zzk zzm=zzt:getPoints zzl=zzs:getHoles zzj=zzy: zzE=zzz:isVisible zzf=zzq:getFillColor zzg=zzu:getStrokeColor zze=zzA:getZIndex");
        KINDS.put("zzap", "zzp zzh zzl zzn=zzw:getPoints zzi=zzz: zzG=zzA:isVisible zzf=zzr:getColor zze=zzC:getZIndex zzd=zzB:getWidth");
        KINDS.put("zzv", "zzn zzi zzm zzk=zzt:getLocation zzl=zzu:getBounds zzj=zzv: zzB=zzx:isVisible zzh=zzy:getZIndex");
        KINDS.put("zzl", "zzn zzi zzl zzk=zzo:getCenter zzj=zzv: zzA=zzw:isVisible");
    }

    private static final List<Renderer> maps = new ArrayList<>();
    private static int nextId = 1;

    /** The objects that the newest map shows now (added, not removed, visible). */
    public static synchronized List<Shape> shown() {
        if (maps.isEmpty()) return Collections.emptyList();
        List<Shape> shown = new ArrayList<>();
        for (Shape s : maps.get(maps.size() - 1).shapes) if (!s.removed && !Boolean.FALSE.equals(s.get("isVisible"))) shown.add(s);
        return shown;
    }

    /** The newest map's camera. */
    public static synchronized CameraPosition camera() {
        return maps.isEmpty() ? null : maps.get(maps.size() - 1).camera;
    }

    @SuppressWarnings("unchecked")
    static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
    }

    static Object defaultFor(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == long.class) return 0L;
        if (type == String.class) return "";
        if (type == List.class) return new ArrayList<>();
        if (type == IObjectWrapper.class) return ObjectWrapper.wrap(null);
        return null;
    }

    /** Answers the library's calls on the renderer's parts that hold no map objects. */
    static class Part implements InvocationHandler {
        final Map<String, Object> children = new HashMap<>();
        final Map<String, Object> values = new HashMap<>();

        @Override
        public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
            String name = m.getName();
            if (m.getDeclaringClass() == Object.class) return objectMethod(proxy, m, args);
            Object answer = answer(proxy, name, args == null ? new Object[0] : args, m.getReturnType());
            if (answer != null || m.getReturnType() == void.class) return answer;
            if (m.getReturnType().isInterface() && m.getReturnType() != IObjectWrapper.class && m.getReturnType() != List.class) {
                return children.computeIfAbsent(name, k -> proxy(m.getReturnType(), new Part()));
            }
            return defaultFor(m.getReturnType());
        }

        /** Setters keep their value for their getter (setFoo -> getFoo / isFoo); null: no own answer. */
        Object answer(Object proxy, String name, Object[] args, Class<?> returns) {
            if (name.equals("asBinder")) return null;
            if (name.startsWith("set") && args.length == 1) values.put(name.substring(3), args[0]);
            if (name.startsWith("get") && args.length == 0) return values.get(name.substring(3));
            if (name.startsWith("is") && args.length == 0) return values.get(name.substring(2));
            return null;
        }
    }

    static Object objectMethod(Object proxy, Method m, Object[] args) {
        switch (m.getName()) {
            case "equals": return proxy == args[0];
            case "hashCode": return System.identityHashCode(proxy);
            default: return "stand-in " + proxy.getClass().getInterfaces()[0].getSimpleName();
        }
    }

    /** The creator the library asks for its renderer: the camera and icon factories, the map views. */
    static class Creator extends Part {
        @Override
        Object answer(Object proxy, String name, Object[] args, Class<?> returns) {
            if (returns.getSimpleName().equals("ICameraUpdateFactoryDelegate") || returns.getSimpleName().equals("zzi")) {
                return children.computeIfAbsent(name, k -> proxy(returns, (p, m, a) -> m.getDeclaringClass() == Object.class
                        ? objectMethod(p, m, a) : ObjectWrapper.wrap(new Update(m.getName(), a))));
            }
            if (returns.getSimpleName().equals("IMapFragmentDelegate") || returns.getSimpleName().equals("IMapViewDelegate")) {
                return proxy(returns, new MapView());
            }
            return super.answer(proxy, name, args, returns);
        }
    }

    /** A camera update or an icon, as the factories made it. */
    static final class Update {
        final String kind;
        final Object[] args;

        Update(String kind, Object[] args) {
            this.kind = kind;
            this.args = args == null ? new Object[0] : args;
        }
    }

    /** A map fragment's or map view's renderer: a plain view and one map. */
    static class MapView extends Part {
        FrameLayout view;
        final IGoogleMapDelegate map;

        MapView() {
            Renderer renderer = new Renderer();
            synchronized (MapRendererShadows.class) {
                maps.add(renderer);
            }
            map = proxy(IGoogleMapDelegate.class, renderer);
        }

        @Override
        Object answer(Object proxy, String name, Object[] args, Class<?> returns) {
            switch (name) {
                case "onCreateView":
                case "getView":
                    if (view == null) view = new FrameLayout((Context) RuntimeEnvironment.getApplication());
                    return ObjectWrapper.wrap(view);
                case "getMap":
                    return map;
                case "isReady":
                    return true;
                case "getMapAsync":
                    new Handler(Looper.getMainLooper()).post(() -> ready((zzat) args[0], map));
                    return null;
                default:
                    return super.answer(proxy, name, args, returns);
            }
        }
    }

    static void ready(zzat callback, IGoogleMapDelegate map) {
        try {
            callback.zzb(map);
        } catch (android.os.RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One map: its camera and the objects added to it. */
    static class Renderer extends Part {
        final List<Shape> shapes = new ArrayList<>();
        CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);

        @Override
        Object answer(Object proxy, String name, Object[] args, Class<?> returns) {
            if (name.startsWith("add") && args.length == 1 && KINDS.containsKey(returns.getSimpleName())) {
                Shape shape = new Shape(args[0], KINDS.get(returns.getSimpleName()));
                shape.map = this;
                shape.listener = "On" + name.substring(3) + "ClickListener";
                shape.proxy = proxy(returns, shape);
                synchronized (MapRendererShadows.class) {
                    shapes.add(shape);
                }
                return shape.proxy;
            }
            switch (name) {
                case "getCameraPosition":
                    return camera;
                case "moveCamera":
                case "animateCamera":
                case "animateCameraWithCallback":
                case "animateCameraWithDurationAndCallback":
                    move((Update) ObjectWrapper.unwrap((IObjectWrapper) args[0]));
                    // The animation ends at once: its callback hears onFinish (zzc) from the main looper.
                    if (args[args.length - 1] instanceof zzd) {
                        zzd callback = (zzd) args[args.length - 1];
                        new Handler(Looper.getMainLooper()).post(() -> {
                            try {
                                callback.zzc();
                            } catch (android.os.RemoteException e) {
                                throw new IllegalStateException(e);
                            }
                        });
                    }
                    return null;
                case "clear":
                    for (Shape s : shapes) s.removed = true;
                    return null;
                case "getMapAsync":
                    ready((zzat) args[0], (IGoogleMapDelegate) proxy);
                    return null;
                case "getProjection":
                    return children.computeIfAbsent(name, k -> proxy(returns, new Projection()));
                case "getMaxZoomLevel":
                    return 21f;
                case "snapshot":
                case "snapshotForTest":
                    // A plain bitmap (or the one the app handed in) stands for the drawn map; the
                    // callback hears it from the main looper.
                    Object given = args.length > 1 && args[1] != null ? ObjectWrapper.unwrap((IObjectWrapper) args[1]) : null;
                    Bitmap shot = given instanceof Bitmap ? (Bitmap) given : Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
                    new Handler(Looper.getMainLooper()).post(() -> {
                        try {
                            ((zzbw) args[0]).zzb(shot);
                        } catch (android.os.RemoteException e) {
                            throw new IllegalStateException(e);
                        }
                    });
                    return null;
                default:
                    return super.answer(proxy, name, args, returns);
            }
        }

        void move(Update u) {
            LatLng target = camera.target;
            float zoom = camera.zoom;
            switch (u.kind) {
                case "newCameraPosition": camera = (CameraPosition) u.args[0]; return;
                case "newLatLng": target = (LatLng) u.args[0]; break;
                case "newLatLngZoom": target = (LatLng) u.args[0]; zoom = (Float) u.args[1]; break;
                case "newLatLngBounds":
                case "newLatLngBoundsWithSize": target = ((LatLngBounds) u.args[0]).getCenter(); break;
                case "zoomIn": zoom += 1; break;
                case "zoomOut": zoom -= 1; break;
                case "zoomTo": zoom = (Float) u.args[0]; break;
                case "zoomBy":
                case "zoomByWithFocus": zoom += (Float) u.args[0]; break;
                default: break;
            }
            camera = new CameraPosition(target, zoom, camera.tilt, camera.bearing);
        }

        /** Screen points all map to the camera's target; the visible region is the world. */
        class Projection extends Part {
            @Override
            Object answer(Object proxy, String name, Object[] args, Class<?> returns) {
                switch (name) {
                    case "toScreenLocation":
                    case "toScreenLocationWithAltitude": return ObjectWrapper.wrap(new Point(0, 0));
                    case "fromScreenLocation": return camera.target;
                    case "getVisibleRegion":
                        LatLngBounds world = new LatLngBounds(new LatLng(-85, -180), new LatLng(85, 179.99));
                        return new VisibleRegion(world.southwest, new LatLng(-85, 179.99), new LatLng(85, -180), world.northeast, world);
                    default: return super.answer(proxy, name, args, returns);
                }
            }
        }
    }

    /** A marker, polygon, polyline, circle or ground overlay on the map. */
    public static final class Shape extends Part {
        /** The options the app added it with. */
        public final Object options;
        boolean removed;
        final String remove;
        final String hash;
        final String id;
        final Map<String, String> getters = new HashMap<>();
        final Map<String, String> setters = new HashMap<>();
        final Map<String, String> fromOptions = new HashMap<>();

        Shape(Object options, String table) {
            this.options = options;
            String[] parts = table.split(" ");
            remove = parts[0];
            hash = parts[1];
            id = "shape" + (nextId++);
            getters.put(parts[2], "#id");
            for (int i = 3; i < parts.length; i++) {
                String[] pair = parts[i].split("[=:]", -1);
                getters.put(pair[0], pair[1]);
                setters.put(pair[1], pair[1]);
                fromOptions.put(pair[1], pair[2]);
            }
        }

        Renderer map;
        String listener;
        Object proxy;

        /** A tap on this shape: the map hands it to the click listener the app set for its kind. */
        public void tap() throws ReflectiveOperationException {
            Object l = map.values.get(listener);
            if (l == null) return;
            for (Method m : l.getClass().getMethods()) {
                if (m.getName().equals("zzb") && m.getParameterCount() == 1) {
                    m.setAccessible(true);
                    m.invoke(l, proxy);
                    return;
                }
            }
        }

        /** The shape's property as the options getter [optionsGetter] names it, with what the app set since. */
        public Object get(String optionsGetter) {
            for (Map.Entry<String, String> e : fromOptions.entrySet()) {
                if (!e.getValue().equals(optionsGetter)) continue;
                if (values.containsKey(e.getKey())) return values.get(e.getKey());
                try {
                    return options.getClass().getMethod(optionsGetter).invoke(options);
                } catch (ReflectiveOperationException ex) {
                    return null;
                }
            }
            return null;
        }

        @Override
        Object answer(Object proxy, String name, Object[] args, Class<?> returns) {
            if (name.equals(remove)) {
                removed = true;
                return null;
            }
            if (name.equals(hash)) return System.identityHashCode(this);
            if (returns == boolean.class && args.length == 1 && args[0] instanceof java.lang.reflect.Proxy) return args[0] == proxy;
            String setter = getters.get(name);
            if ("#id".equals(setter)) return id;
            if (setter != null) {
                if (values.containsKey(setter)) return values.get(setter);
                String getter = fromOptions.get(setter);
                return getter.isEmpty() ? null : get(getter);
            }
            if (setters.containsKey(name) && args.length == 1) values.put(name, args[0]);
            return null;
        }
    }

    @Implements(className = "com.google.android.gms.maps.internal.zzcc", isInAndroidSdk = false)
    public static class ShadowMapsCreator {
        @Implementation
        protected static zzf zza(Context context, MapsInitializer.Renderer renderer) {
            return proxy(zzf.class, new Creator());
        }
    }
}
