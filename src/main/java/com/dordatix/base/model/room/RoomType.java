/*
 * Room categories, each pairing a bundled fallback drawable with a key string. The key is also
 * what toString and value() return. It also builds resource names that are looked up at runtime in
 * the app's own package, so a constant with a new key needs matching resources for its names to
 * resolve.
 */
package com.dordatix.base.model.room;

import android.content.Context;

import com.dordatix.zallevex.R;
import com.dordatix.mapper.EnumValue;

public enum RoomType implements EnumValue {
    Entrance(R.drawable.nui_ic_hall, "lobby"),
    Bathroom(R.drawable.nui_ic_bathroom, "bathroom"),
    Kitchen(R.drawable.nui_ic_kitchen, "kitchen"),
    LivingRoom(R.drawable.nui_ic_living_room, "livingroom"),
    Bedroom(R.drawable.nui_ic_bedroom, "bedroom"),
    Garage(R.drawable.nui_ic_garage, "garage"),
    Outdoor(R.drawable.nui_ic_garden, "outdoor"),
    Toilet(R.drawable.nui_ic_toilets, "toilets"),
    HomeOffice(R.drawable.nui_ic_desk, "home_office"),
    DiningRoom(R.drawable.nui_ic_dining_room, "dining_room"),
    Corridor(R.drawable.nui_ic_hallway, "corridor"),
    Stairs(R.drawable.nui_ic_stairs, "stairs"),
    ElectricalCabinet(R.drawable.nui_ic_electrical_cabinet, "electrical_cabinet"),
    Custom(R.drawable.nui_ic_generic, "custom"),
    Unknown(R.drawable.nui_ic_elsewhere, "");

    public final String key;
    public final int iconRes;

    RoomType(int iconRes, String key){
        this.key = key;
        this.iconRes = iconRes;
    }

    public final int getPictoId(Context context){
        // getIdentifier returns 0 when no resource has that name; for Kitchen it looks up
        // picto_room_kitchen and otherwise falls back to iconRes.
        int res = context.getResources().getIdentifier("picto_room_" + key,"drawable", context.getPackageName());
        return res == 0 ? iconRes : res;
    }

    public final int getNameId(Context context){
        // No fallback here: the result is 0 when no matching string exists, e.g.
        // name_room_livingroom for LivingRoom.
        return context.getResources().getIdentifier("name_room_" + key,"string", context.getPackageName());
    }

    @Override
    public final String toString(){
        return key;
    }

    @Override
    public final Object value() {
        return key;
    }
}
