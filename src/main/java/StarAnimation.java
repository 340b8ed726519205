public class StarAnimation {
	float x, y;
	float vx, vy;
	float scal;
	int star;
	void set(float _x, float _y, float _vx, float _vy,int _star)
	{
		x = _x; y = _y;
		vx = _vx; vy = _vy;
		star = Math.abs(_star);
		scal = 1.0f;
	}
	void power() {x+=vx; y+=vy; }
	void Update() {
		x+=vx; y+=vy; vy+=0.3f;
		scal -= 0.02f;
	}
	void Update2() {
		x+=vx; y+=vy; vy+=0.5f;
		scal -= 0.02f;
	}
	void forSplash() {
		// In forSplash, vx serves as the per-call scale change; once scale exceeds 1.2 it shrinks
		// by 0.3 each call.
		scal += vx;
		if( scal > 1.2 )
			vx = -0.3f;
		if( scal < 0 )
		{
			// Once scale drops below zero, the star is parked off-screen.
			x = -100;
			y = -100;
		}
	}
}
